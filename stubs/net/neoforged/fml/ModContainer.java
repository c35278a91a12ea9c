// Stand-in for FML's ModContainer: loads a mod's COMMON config from config/<fileName>, as NeoForge does.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    // A missing file is written with the defaults; missing or out-of-range values are corrected and saved.
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        Path path = Path.of("config", fileName);
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig file = CommentedFileConfig.builder(path).preserveInsertionOrder().sync().build();
        file.load();
        if (spec.correct(file) > 0) {
            file.save();
        }
        spec.acceptConfig(file);
    }
}
