/*
 * Builds the in-game settings screen for both healing features with YetAnotherConfigLib, split
 * into an out-of-range category and a frenzy category. Every option is wired through a binding of
 * three parts: the default that a reset restores, a getter that reads the matching HealerConfig
 * value, and a setter that writes it back. List options copy into a fresh ArrayList on both read
 * and write, so the screen never edits the list object that HealerConfig returned. Saving runs
 * HealerCache.bakeCache. The event handlers look mobs up through HealerCache maps, not through the
 * raw config lists.
 */
package com.mivatra.BossHealer;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.ListOption;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.DoubleSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.StringControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.util.ArrayList;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Holds no state, and its one static factory is the only entry point; each call builds a new
 * option tree, so values are read from HealerConfig again every time the screen opens.
 */
public class BossHealerConfigScreen {
    /**
     * Hands parent to generateScreen as the screen to go back to. Categories, groups and options
     * show in the order they are added here. The sliders limit only what can be typed on this
     * screen: detection and trigger distances run from 1.0 to 1000.0 in whole steps, and tick
     * intervals run from 1 to 1200. This keeps the default intervals above zero, which matters
     * because the tick handler uses an interval as a modulo divisor.
     */
    public static Screen create(Screen parent) {
        // Heal and burst values are plain strings, so nothing here checks whether "5%" or "2.0" is
        // well formed; they are stored as typed. Each list row is one comma-separated record, and
        // a newly added row starts as an empty string because of initial(""). Changing a default
        // in a binding changes only what reset restores, not the value already held in
        // HealerConfig.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.m_237113_("Boss Healer Settings"))
                
                // --- CATEGORY 1: OUT OF RANGE HEALING ---
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237113_("Out of Range Healing"))
                        .tooltip(Component.m_237113_("Settings for out of range healing features."))
                        
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237113_("General Stats"))
                                .option(Option.<String>createBuilder()
                                        .name(Component.m_237113_("Default Range Heal"))
                                        .description(OptionDescription.of(Component.m_237113_("Default heal amount for auto-added range mobs.\nCan be a flat number (e.g. '2.0') or a percentage (e.g. '5%').")))
                                        .binding("2.0", () -> HealerConfig.DEFAULT_RANGE_HEAL.get(), newValue -> HealerConfig.DEFAULT_RANGE_HEAL.set(newValue))
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<Double>createBuilder()
                                        .name(Component.m_237113_("Default Detection Distance"))
                                        .description(OptionDescription.of(Component.m_237113_("Default detection distance for auto-added range mobs.")))
                                        .binding(100.0, () -> HealerConfig.DEFAULT_RANGE_DISTANCE.get(), newValue -> HealerConfig.DEFAULT_RANGE_DISTANCE.set(newValue))
                                        .controller(opt -> DoubleSliderControllerBuilder.create(opt).range(1.0, 1000.0).step(1.0))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.m_237113_("Default Tick Interval"))
                                        .description(OptionDescription.of(Component.m_237113_("Default tick interval for auto-added range mobs (20 ticks = 1 sec).")))
                                        .binding(20, () -> HealerConfig.DEFAULT_RANGE_TICK.get(), newValue -> HealerConfig.DEFAULT_RANGE_TICK.set(newValue))
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 1200).step(1))
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.m_237113_("Show Particles"))
                                        .description(OptionDescription.of(Component.m_237113_("Set to true to show heart particles when a boss heals.")))
                                        .binding(false, () -> HealerConfig.SHOW_PARTICLES.get(), newValue -> HealerConfig.SHOW_PARTICLES.set(newValue))
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Allowed Mobs"))
                                .description(OptionDescription.of(Component.m_237113_("Add registry IDs of the mobs to heal.\nFormat: modid:entity_name,heal_amount,range_amount,heal_tick_amount\nExample: minecraft:iron_golem,5%,20.0,20")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.ALLOWED_MOBS.get()), newValue -> HealerConfig.ALLOWED_MOBS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Auto Add Range Mods"))
                                .description(OptionDescription.of(Component.m_237113_("Automatically apply Out of Range healing to ALL mobs from a specific mod.\nExample: minecraft or dungeons_and_combat,10%,50.0,20")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.AUTO_ADD_RANGE_MODS.get()), newValue -> HealerConfig.AUTO_ADD_RANGE_MODS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Auto Exclude Range Mobs"))
                                .description(OptionDescription.of(Component.m_237113_("Exclude specific mobs from being automatically applied Out of Range healing.\nExample: minecraft:villager, minecraft:sheep")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.AUTO_EXCLUDE_RANGE_MOBS.get()), newValue -> HealerConfig.AUTO_EXCLUDE_RANGE_MOBS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        .build())

                // --- CATEGORY 2: FRENZY (KILL-HEAL) ---
                .category(ConfigCategory.createBuilder()
                        .name(Component.m_237113_("Frenzy Healing"))
                        .tooltip(Component.m_237113_("Settings for Frenzy (Kill-Heal) features."))
                        
                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237113_("General Stats"))
                                .option(Option.<String>createBuilder()
                                        .name(Component.m_237113_("Default Frenzy Heal"))
                                        .description(OptionDescription.of(Component.m_237113_("Default periodic heal amount for auto-added frenzy mobs.\nCan be flat (e.g. '1.0') or percentage (e.g. '5%').")))
                                        .binding("1.0", () -> HealerConfig.DEFAULT_FRENZY_HEAL.get(), newValue -> HealerConfig.DEFAULT_FRENZY_HEAL.set(newValue))
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<String>createBuilder()
                                        .name(Component.m_237113_("Default Frenzy Burst"))
                                        .description(OptionDescription.of(Component.m_237113_("Default one-time burst heal for auto-added frenzy mobs.")))
                                        .binding("0.0", () -> HealerConfig.DEFAULT_FRENZY_BURST.get(), newValue -> HealerConfig.DEFAULT_FRENZY_BURST.set(newValue))
                                        .controller(StringControllerBuilder::create)
                                        .build())
                                .option(Option.<Double>createBuilder()
                                        .name(Component.m_237113_("Default Trigger Radius"))
                                        .description(OptionDescription.of(Component.m_237113_("Default frenzy trigger radius for auto-added frenzy mobs.")))
                                        .binding(20.0, () -> HealerConfig.DEFAULT_FRENZY_RADIUS.get(), newValue -> HealerConfig.DEFAULT_FRENZY_RADIUS.set(newValue))
                                        .controller(opt -> DoubleSliderControllerBuilder.create(opt).range(1.0, 1000.0).step(1.0))
                                        .build())
                                .option(Option.<Integer>createBuilder()
                                        .name(Component.m_237113_("Default Tick Interval"))
                                        .description(OptionDescription.of(Component.m_237113_("Default tick interval for auto-added frenzy mobs.")))
                                        .binding(10, () -> HealerConfig.DEFAULT_FRENZY_TICK.get(), newValue -> HealerConfig.DEFAULT_FRENZY_TICK.set(newValue))
                                        .controller(opt -> IntegerSliderControllerBuilder.create(opt).range(1, 1200).step(1))
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.m_237113_("Show Particles"))
                                        .description(OptionDescription.of(Component.m_237113_("Set to true to show heart particles when a mob heals from Frenzy.")))
                                        .binding(false, () -> HealerConfig.SHOW_FRENZY_PARTICLES.get(), newValue -> HealerConfig.SHOW_FRENZY_PARTICLES.set(newValue))
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())

                        .group(OptionGroup.createBuilder()
                                .name(Component.m_237113_("Frenzy Mechanics & Cleansing"))
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.m_237113_("Effects Stop Frenzy"))
                                        .description(OptionDescription.of(Component.m_237113_("If true, ALL damage stops Frenzy.\nIf false, status effects will NOT stop it.")))
                                        .binding(false, () -> HealerConfig.EFFECTS_STOP_FRENZY.get(), newValue -> HealerConfig.EFFECTS_STOP_FRENZY.set(newValue))
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.m_237113_("Cleanse Negative Effects"))
                                        .description(OptionDescription.of(Component.m_237113_("Instantly cures all negative debuffs when Frenzy breaks.")))
                                        .binding(false, () -> HealerConfig.CLEANSE_NEGATIVE_EFFECTS.get(), newValue -> HealerConfig.CLEANSE_NEGATIVE_EFFECTS.set(newValue))
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .option(Option.<Boolean>createBuilder()
                                        .name(Component.m_237113_("Cleanse Fire Effects"))
                                        .description(OptionDescription.of(Component.m_237113_("Instantly extinguishes fire when Frenzy breaks.")))
                                        .binding(false, () -> HealerConfig.CLEANSE_FIRE_EFFECTS.get(), newValue -> HealerConfig.CLEANSE_FIRE_EFFECTS.set(newValue))
                                        .controller(TickBoxControllerBuilder::create)
                                        .build())
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Kill-Heal Mobs"))
                                .description(OptionDescription.of(Component.m_237113_("Add registry IDs of the mobs you want to heal during Frenzy.\nFormat: modid:entity,heal,radius,tick,burst.\nExample: minecraft:warden,5%,20.0,10,20%")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.KILL_HEAL_MOBS.get()), newValue -> HealerConfig.KILL_HEAL_MOBS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Auto Add Frenzy Mods"))
                                .description(OptionDescription.of(Component.m_237113_("Automatically apply Frenzy healing to ALL mobs from a mod.\nExample: minecraft or cataclysm,5%,20.0,10,20%")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.AUTO_ADD_FRENZY_MODS.get()), newValue -> HealerConfig.AUTO_ADD_FRENZY_MODS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Auto Exclude Frenzy Mobs"))
                                .description(OptionDescription.of(Component.m_237113_("Exclude specific mobs from being automatically applied Frenzy healing.\nExample: minecraft:cat, minecraft:wither_skeleton")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.AUTO_EXCLUDE_FRENZY_MOBS.get()), newValue -> HealerConfig.AUTO_EXCLUDE_FRENZY_MOBS.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        
                        .group(ListOption.<String>createBuilder()
                                .name(Component.m_237113_("Custom Effects to Cleanse"))
                                .description(OptionDescription.of(Component.m_237113_("Add registry IDs of specific effects to cleanse when Frenzy breaks.\nExample: minecraft:slowness, alexsmobs:stun\nNote: Cleanse Negative Effects MUST be true.")))
                                .initial("")
                                .binding(new ArrayList<>(), () -> new ArrayList<>(HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.get()), newValue -> HealerConfig.CUSTOM_EFFECTS_TO_CLEANSE.set(new ArrayList<>(newValue)))
                                .controller(StringControllerBuilder::create)
                                .build())
                        .build())

                .save(() -> HealerCache.bakeCache())
                .build()
                .generateScreen(parent);
    }
}
