package com.mivatra.BossHealer;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point. Registers HealerConfig as the common config, re-bakes HealerCache each time it
 * loads, puts the BossHealerEvent handlers on the Forge bus and offers BossHealerConfigScreen as the
 * mod's config screen.
 */
@Mod(BossHealer.MODID)
public class BossHealer {
    public static final String MODID = "bosshealer";

    public BossHealer() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, HealerConfig.SPEC);
        FMLJavaModLoadingContext.get().getModEventBus().register(this);
        MinecraftForge.EVENT_BUS.register(BossHealerEvent.class);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> BossHealerConfigScreen.create(parent)));
    }

    @SubscribeEvent
    public void onConfigLoad(ModConfigEvent event) {
        HealerCache.bakeCache();
    }
}
