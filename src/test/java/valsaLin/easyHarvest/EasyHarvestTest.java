/*
 * Runs the whole life of the plug-in and reads what it logs. Enable and disable messages are
 * captured through a handler on the "EasyHarvest" logger. The tests cover enabling with the
 * default config, with enabled set to false and with seedler set to false. restartWithConfig stops
 * the server that ServerTest started, rewrites config.yml and starts the server again, so the new
 * plug-in reads those lines when it is enabled.
 */
package valsaLin.easyHarvest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EasyHarvestTest extends ServerTest {
    final List<String> log = new ArrayList<>();
    /**
     * Collects only the message text of each record, so the expected strings carry the plug-in's
     * own "EasyHarvestPlugin: " prefix.
     */
    final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            log.add(record.getMessage());
        }

        @Override
        public void flush() {}

        @Override
        public void close() {}
    };

    @BeforeEach
    @Override
    void start() {
        // Attached before super.start() so that the messages logged while the plug-in is enabled
        // are caught too.
        Logger.getLogger("EasyHarvest").addHandler(logHandler);
        super.start();
    }

    @AfterEach
    void removeLogHandler() {
        // The logger lives in the JVM-wide LogManager, so a handler left attached would keep
        // collecting records from later tests.
        Logger.getLogger("EasyHarvest").removeHandler(logHandler);
    }

    /** Starts the server again on a config.yml with these lines. */
    void restartWithConfig(String lines) throws IOException {
        server.stop();
        Files.writeString(config(), lines);
        // Clearing the log after the stop drops the first run's enable and disable messages, so
        // assertions see only the restarted run.
        log.clear();
        super.start();
    }

    @Test
    void enableWritesTheDefaultConfigSetsUpTheCommandAndListenersAndDisableLogs() throws IOException {
        try (var bundled = getClass().getResourceAsStream("/config.yml")) {
            // On first enable the plug-in copies the bundled config.yml into its data folder
            // unchanged.
            assertEquals(new String(bundled.readAllBytes()), Files.readString(config()));
        }
        assertEquals(List.of("EasyHarvestPlugin: Seedler is currently set to true", "EasyHarvestPlugin: Easy Harvest enabled successfully!"), log);
        assertEquals(List.of("/easyharvest help\n/easyharvest reload\n/easyharvest seedler-enable"), command("easyharvest help"));
        assertEquals(List.of("help", "reload", "seedler"), server.tabComplete(player, "easyharvest "));

        set(0, 64, 0, Material.WHEAT, 7);
        click(Material.AIR, 0, 64, 0);
        assertEquals(0, age(0, 64, 0));
        // The click resetting ripe wheat and the sneak growing it prove that both the hoe listener
        // and the seedler listener are registered.
        assertEquals(1, sneakUntilGrown(0, 64, 0));

        server.stop();
        // server.stop() disables the plug-in, so the disable message is the last record.
        assertEquals("EasyHarvestPlugin: Easy Harvest has been disabled", log.get(log.size() - 1));
    }

    @Test
    void enabledFalseDisablesThePluginWithNoCommandOrListener() throws IOException {
        restartWithConfig("enabled: false\nseedler: true\nseedler-diameter: 3\n");
        // With enabled false, only the disable message is logged and the seedler message never
        // appears.
        assertEquals(List.of("EasyHarvestPlugin: Easy Harvest has been disabled"), log);
        assertEquals(List.of("Cannot run /easyharvest: its plug-in is disabled"), command("easyharvest help"));

        set(0, 64, 0, Material.WHEAT, 7);
        click(Material.AIR, 0, 64, 0);
        sneakUntilGrown(0, 64, 0);
        // Age 7 shows that the click harvested nothing.
        assertEquals(7, age(0, 64, 0));
        assertTrue(world.getDroppedItems().isEmpty());
    }

    @Test
    void seedlerFalseRegistersTheHoeListenerAlone() throws IOException {
        restartWithConfig("enabled: true\nseedler: false\nseedler-diameter: 3\n");
        assertEquals("EasyHarvestPlugin: Seedler is currently set to false", log.get(0));

        set(0, 64, 0, Material.NETHER_WART, 0);
        // Sneaking leaves the wart at 0, while the click below still harvests ripe wart.
        assertEquals(0, sneakUntilGrown(0, 64, 0));
        set(0, 64, 0, Material.NETHER_WART, 3);
        click(Material.AIR, 0, 64, 0);
        assertEquals(0, age(0, 64, 0));
    }
}
