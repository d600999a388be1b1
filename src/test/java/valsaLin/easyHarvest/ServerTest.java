package valsaLin.easyHarvest;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server on a new plug-ins folder, which loads the plug-in from plugin.yml,
 * with one player in one world; what reaches the player lands in shown.
 */
abstract class ServerTest {
    @TempDir
    Path plugins;
    final World world = new World();
    final List<String> shown = new ArrayList<>();
    Server server;
    Player player;

    @BeforeEach
    void start() {
        server = new Server(plugins.toFile());
        player = new Player("Steve", server, new Location(world, 0.5, 64, 0.5), shown::add);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    Path config() {
        return plugins.resolve("EasyHarvest/config.yml");
    }

    List<String> command(String line) {
        shown.clear();
        server.dispatchCommand(player, line);
        return List.copyOf(shown);
    }

    void click(Material hand, int x, int y, int z) {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new ItemStack(hand), world.getBlockAt(x, y, z), EquipmentSlot.HAND));
    }

    void sneak() {
        server.getPluginManager().callEvent(new PlayerToggleSneakEvent(player));
    }

    /**
     * Sneaks until the block at that place has grown, at most 30 times: growth skips about 3
     * blocks in 10 at random.
     */
    int sneakUntilGrown(int x, int y, int z) {
        int before = age(x, y, z);
        for (int i = 0; i < 30 && age(x, y, z) == before; i++) sneak();
        return age(x, y, z);
    }

    void set(int x, int y, int z, Material type, int age) {
        Block block = world.getBlockAt(x, y, z);
        block.setType(type);
        Ageable data = (Ageable) block.getBlockData();
        data.setAge(age);
        block.setBlockData(data);
    }

    int age(int x, int y, int z) {
        return ((Ageable) world.getBlockAt(x, y, z).getBlockData()).getAge();
    }
}
