/*
 * Tests the config screen the mod offers. The screen is opened the way the mods list opens it,
 * options are found by category and name, changed and saved, and the config values and baked cache
 * are then checked.
 */
package com.mivatra.BossHealer;

import static host.ExampleHost.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import host.ExampleHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

class BossHealerConfigScreenTest {
    /**
     * A null category searches all categories, and the groups are flattened so that options from
     * every group come out in one stream.
     */
    static Stream<Option<?>> options(YACLScreen screen, String category) {
        return screen.config.categories().stream().filter(c -> category == null || c.name().text().equals(category))
                .flatMap(c -> c.groups().stream()).flatMap(g -> g.options().stream());
    }

    @SuppressWarnings("unchecked")
    static <T> Option<T> option(YACLScreen screen, String category, String name) {
        // Returns the first option whose name matches and throws if none does. The cast to
        // Option<T> is unchecked, so the caller's type must fit.
        return (Option<T>) options(screen, category).filter(o -> o.name().text().equals(name)).findFirst().orElseThrow();
    }

    @Test
    void savingTheScreenOpenedFromTheModsListAppliesTheOptionsAndRebakes(@TempDir Path configDir) throws Exception {
        ExampleHost.start(configDir);
        Screen modsList = new Screen(Component.m_237113_("Mods"));
        YACLScreen screen = (YACLScreen) ExampleHost.openConfigScreen(modsList);
        assertSame(modsList, screen.parent);
        assertEquals(List.of("Out of Range Healing", "Frenzy Healing"), screen.config.categories().stream().map(c -> c.name().text()).toList());

        // An entry reads id, heal, distance, ticks. A heal ending in % is a percentage, which
        // gives RangeSettings(10, true, 16.0, 20).
        option(screen, "Out of Range Healing", "Allowed Mobs").requestSet(List.of("minecraft:zombie, 10%, 16.0, 20"));
        option(screen, "Out of Range Healing", "Default Tick Interval").requestSet(40);
        screen.save();
        assertEquals(List.of("minecraft:zombie, 10%, 16.0, 20"), HealerConfig.ALLOWED_MOBS.get());
        assertEquals(40, HealerConfig.DEFAULT_RANGE_TICK.get());
        // An option left untouched keeps its value, here the default 10.
        assertEquals(10, HealerConfig.DEFAULT_FRENZY_TICK.get());
        assertEquals(new HealerCache.RangeSettings(10f, true, 16.0, 20), HealerCache.RANGE_MAP.get(ZOMBIE));

        YACLScreen reopened = (YACLScreen) ExampleHost.openConfigScreen(modsList);
        // Resetting every option and saving must put each ConfigValue field of HealerConfig back
        // to its default, and the loop below checks this by reflection.
        options(reopened, null).forEach(Option::requestSetDefault);
        reopened.save();
        for (Field field : HealerConfig.class.getFields()) {
            if (field.get(null) instanceof ForgeConfigSpec.ConfigValue<?> value) assertEquals(value.getDefault(), value.get(), field.getName());
        }
    }
}
