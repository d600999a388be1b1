/*
 * Drives the /easyharvest command through the test server's dispatcher and tab completer. Each
 * test checks the exact lines sent back to the player and, where a setting changes, the config.yml
 * on disk. Every test starts from a fresh plug-ins folder, so the default config with seedler on
 * and diameter 3 is in force at first. Each test checks a refusal before it makes the player an
 * operator with setOp(true).
 */
package valsaLin.easyHarvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {
    /**
     * The usage reply that follows a refusal or a bad value, and that comes alone for a missing or
     * unknown subcommand; it is longer than the help reply.
     */
    static final String USAGE = "/easyharvest help\n/easyharvest reload\n"
            + "/easyharvest seedler enable [true|false]\n/easyharvest seedler diameter [1|3|5]";

    @Test
    void helpShowsTheThreeHelpLines() {
        // One message whose three lines are joined by newlines, not three messages.
        assertEquals(List.of("/easyharvest help\n/easyharvest reload\n/easyharvest seedler-enable"), command("easyharvest help"));
    }

    @Test
    void reloadRereadsTheConfigFileForOperatorsOnly() throws IOException {
        // Works only while the default file holds the exact text "seedler-diameter: 3"; otherwise
        // the replace changes nothing and the last assertion fails.
        Files.writeString(config(), Files.readString(config()).replace("seedler-diameter: 3", "seedler-diameter: 5"));
        // The refusal comes without the usage text, unlike the seedler refusals.
        assertEquals(List.of("User does not have permission to reload EasyHarvest"), command("easyharvest reload"));
        player.setOp(true);
        // Still 3 after the file was edited, which shows the plug-in keeps the value it read and
        // does not go back to the file on each command.
        assertEquals(List.of("Easy Harvest seedler diameter is currently set to 3"), command("easyharvest seedler diameter"));
        assertEquals(List.of("Reloaded EasyHarvest config successfully!"), command("easyharvest reload"));
        assertEquals(List.of("Easy Harvest seedler diameter is currently set to 5"), command("easyharvest seedler diameter"));
    }

    @Test
    void seedlerEnableTellsSavesOrRefuses() throws IOException {
        assertEquals(List.of("User does not have permission to enable Seedler", USAGE), command("easyharvest seedler enable false"));
        player.setOp(true);
        // With no value given, the command reports the current setting instead of changing it.
        assertEquals(List.of("Easy Harvest seedler effect is currently set to true"), command("easyharvest seedler enable"));
        assertEquals(List.of("Setting seedler to false"), command("easyharvest seedler enable false"));
        assertTrue(Files.readString(config()).contains("seedler: false"));
        assertEquals(List.of("Setting seedler to true"), command("easyharvest seedler enable true"));
        assertTrue(Files.readString(config()).contains("seedler: true"));
        // A rejected value still leaves the file at "seedler: true" from the step before.
        assertEquals(List.of("Invalid value given for seedler-enable: maybe", USAGE), command("easyharvest seedler enable maybe"));
    }

    @Test
    void seedlerDiameterTellsSavesOrRefuses() throws IOException {
        assertEquals(List.of("User does not have permission to change seedler diameter", USAGE), command("easyharvest seedler diameter 5"));
        player.setOp(true);
        assertEquals(List.of("Easy Harvest seedler diameter is currently set to 3"), command("easyharvest seedler diameter"));
        assertEquals(List.of("Setting seedler diameter to 5"), command("easyharvest seedler diameter 5"));
        assertTrue(Files.readString(config()).contains("seedler-diameter: 5"));
        assertEquals(List.of("Invalid value given for seedler-diameter: 7", USAGE), command("easyharvest seedler diameter 7"));
        // A value that is not a number gets a message with a space, "seedler diameter", where an
        // out-of-range number gets "seedler-diameter"; the file keeps the last accepted 5.
        assertEquals(List.of("Invalid value given for seedler diameter: abc", USAGE), command("easyharvest seedler diameter abc"));
        assertTrue(Files.readString(config()).contains("seedler-diameter: 5"));
    }

    @Test
    void noOrAnUnknownSubCommandGivesTheUsage() {
        assertEquals(List.of(USAGE), command("easyharvest"));
        assertEquals(List.of(USAGE), command("easyharvest grow"));
    }

    @Test
    void tabCompletionOffersTheWordsThatStartWithWhatIsTyped() {
        // The trailing space leaves an empty last word, which every subcommand matches, so all
        // three come back in declaration order.
        assertEquals(List.of("help", "reload", "seedler"), server.tabComplete(player, "easyharvest "));
        assertEquals(List.of("seedler"), server.tabComplete(player, "easyharvest se"));
        assertEquals(List.of("enable", "diameter"), server.tabComplete(player, "easyharvest seedler "));
        assertEquals(List.of("1", "3", "5"), server.tabComplete(player, "easyharvest seedler diameter "));
        // The capital T still matches "true", so the match ignores case.
        assertEquals(List.of("true"), server.tabComplete(player, "easyharvest seedler enable T"));
    }
}
