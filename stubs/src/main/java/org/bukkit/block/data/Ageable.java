// Part of the stand-in for the game server's API: the data of a block that grows in stages.
package org.bukkit.block.data;

import org.bukkit.Material;

public class Ageable extends BlockData {
    private int age;

    Ageable(Material material) {
        super(material);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        if (age < 0 || age > getMaximumAge()) {
            throw new IllegalArgumentException("Age " + age + " is not between 0 and " + getMaximumAge());
        }
        this.age = age;
    }

    public int getMaximumAge() {
        return getMaterial().getMaximumAge();
    }
}
