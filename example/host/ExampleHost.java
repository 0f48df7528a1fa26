/*
 * Runs the mod outside the game: start builds the mod and loads its config files, and main plays a
 * scripted fight in a level, printing health, frenzy, fire and effects every 10 ticks, then opens
 * the config screen and prints its options. The tests call start and openConfigScreen too, and
 * they rely on the ids that the static fields below register when this class loads.
 * openConfigScreen needs start to have run first, because the screen factory is registered only in
 * the mod's constructor.
 */
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import com.mivatra.BossHealer.BossHealer;

import dev.isxander.yacl3.gui.YACLScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The example host: does for the mod what Forge and Minecraft would, and no more. It starts the
 * mod with its config from run/config/, plays a short scene in a level and opens the config screen.
 */
public class ExampleHost {
    /**
     * Registering these when the class loads puts the ids into the registries before any scene or
     * test uses them, so that baked config entries such as minecraft:zombie can resolve against
     * them.
     */
    public static final EntityType<Mob> ZOMBIE = ForgeRegistries.ENTITY_TYPES.register("minecraft:zombie", new EntityType<>());
    public static final EntityType<Mob> HUSK = ForgeRegistries.ENTITY_TYPES.register("minecraft:husk", new EntityType<>());
    public static final EntityType<Mob> WARDEN = ForgeRegistries.ENTITY_TYPES.register("minecraft:warden", new EntityType<>());
    public static final EntityType<Player> PLAYER = ForgeRegistries.ENTITY_TYPES.register("minecraft:player", new EntityType<>());
    public static final MobEffect POISON = ForgeRegistries.MOB_EFFECTS.register("minecraft:poison", new MobEffect(MobEffectCategory.HARMFUL));
    public static final MobEffect SLOWNESS = ForgeRegistries.MOB_EFFECTS.register("minecraft:slowness", new MobEffect(MobEffectCategory.HARMFUL));
    public static final MobEffect REGENERATION = ForgeRegistries.MOB_EFFECTS.register("minecraft:regeneration", new MobEffect(MobEffectCategory.BENEFICIAL));

    /** Forge's part: builds the @Mod class, reads the configs it registered and tells it they are loaded. */
    public static void start(Path configDir) throws IOException {
        // The mod id comes from the @Mod annotation, so the config file name follows whatever id
        // the mod declares.
        String modId = BossHealer.class.getAnnotation(Mod.class).value();
        new BossHealer();
        Files.createDirectories(configDir);
        for (ModConfig config : ModLoadingContext.get().configs) {
            // Each registered config is read from <modid>-<type>.toml, so the mod's common config
            // becomes bosshealer-common.toml in configDir.
            config.spec().load(configDir.resolve(modId + "-" + config.type().name().toLowerCase(Locale.ROOT) + ".toml"));
        }
        // This is posted only after every file has been loaded, so the mod's handler bakes its
        // cache from the values just read.
        FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading());
    }

    /** What the Config button of Forge's mods list does. */
    public static Screen openConfigScreen(Screen modsList) {
        // This takes the factory that the mod's constructor registered.
        Object factory = ModLoadingContext.get().extensionPoints.get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        return ((ConfigScreenHandler.ConfigScreenFactory) factory).screenFunction().apply(new Minecraft(), modsList);
    }

    public static void main(String[] args) throws IOException {
        Path configDir = Path.of("run", "config");
        start(configDir);
        System.out.println("Config: " + configDir.resolve("bosshealer-common.toml") + " (edit it and run again)");

        ServerLevel level = new ServerLevel();
        Player player = new Player(PLAYER, level, 20, 0, 64, 0);
        // A LinkedHashMap keeps the printed rows in zombie, husk, warden order.
        Map<String, Mob> mobs = new LinkedHashMap<>();
        mobs.put("zombie", new Mob(ZOMBIE, level, 20, 40, 64, 0));
        mobs.put("husk", new Mob(HUSK, level, 20, 8, 64, 0));
        mobs.put("warden", new Mob(WARDEN, level, 500, 3, 64, 0));
        // Each mob loses 60% of its max health and has no attacker. For example, the zombie takes
        // 20 × 0.6 = 12 and is left at 8, and the warden takes 300 and is left at 200.
        mobs.values().forEach(mob -> mob.hurt(new DamageSource(null), mob.m_21233_() * 0.6f));
        System.out.println("A player stands at 0 64 0; the zombie is 40 blocks away, the husk 8, the warden 3.");
        run(level, mobs, 2);

        System.out.println("The warden kills the player.");
        // 20 damage from a source naming the warden kills the 20-health player, so the warden
        // counts as the killer.
        player.hurt(new DamageSource(mobs.get("warden")), 20);
        run(level, mobs, 1);

        System.out.println("The warden is poisoned, slowed, on fire and takes poison damage.");
        Mob warden = mobs.get("warden");
        warden.addEffect(new MobEffectInstance(POISON));
        warden.addEffect(new MobEffectInstance(SLOWNESS));
        warden.addEffect(new MobEffectInstance(REGENERATION));
        warden.onFire = true;
        // This is damage with no attacker, as effects deal it. The tests show it breaks frenzy
        // only when effects are set to stop it.
        warden.hurt(new DamageSource(null), 1);
        run(level, mobs, 1);

        System.out.println("The zombie hits the warden.");
        // This is damage from another entity, which the tests show breaks frenzy.
        warden.hurt(new DamageSource(mobs.get("zombie")), 2);
        run(level, mobs, 1);

        YACLScreen screen = (YACLScreen) openConfigScreen(new Screen(Component.m_237113_("Mods")));
        System.out.println("Config screen \"" + screen.title + "\", back to \"" + screen.parent.title + "\":");
        // Walks category, group and option and prints each pending value, which still equals the
        // bound config value because nothing was changed.
        screen.config.categories().forEach(category -> {
            System.out.println("  " + category.name());
            category.groups().forEach(group -> {
                System.out.println("    " + group.name());
                group.options().forEach(option -> System.out.println("      " + option.name() + " = " + option.pendingValue()
                        + (option.controller() == null ? "" : " (" + option.controller() + ")")));
            });
        });
    }

    private static void run(ServerLevel level, Map<String, Mob> mobs, int seconds) {
        show(0, mobs);
        // The loop runs seconds × 20 ticks. For example, 2 seconds gives 40 ticks, and with the
        // row at tick 0 that makes five snapshots, at 0, 10, 20, 30 and 40.
        for (int tick = 1; tick <= seconds * 20; tick++) {
            level.tick();
            if (tick % 10 == 0) show(tick, mobs);
        }
    }

    private static void show(int tick, Map<String, Mob> mobs) {
        // Effect names come from a reverse lookup: the registry entry whose value is the same
        // object as the instance's effect. An effect that is not registered makes orElseThrow
        // throw.
        mobs.forEach((name, mob) -> System.out.printf(Locale.ROOT, "  +%2d ticks  %-6s %5.1f / %3.0f  frenzy=%-5s fire=%-5s effects=%s%n", tick, name,
                mob.m_21223_(), mob.m_21233_(), mob.getPersistentData().m_128471_("bosshealer:frenzy_active"), mob.onFire,
                mob.m_21220_().stream().map(i -> ForgeRegistries.MOB_EFFECTS.getEntries().stream().filter(e -> e.getValue() == i.m_19544_())
                        .findFirst().orElseThrow().getKey().m_135782_().toString()).collect(Collectors.joining(", ", "[", "]"))));
    }
}
