package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import net.minecraft.client.gui.screens.Screen;

/** Stand-in for YACL v3, written for this project: the screen of a config, nothing drawn. */
public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;
    public final Screen parent;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title());
        this.config = config;
        this.parent = parent;
    }

    /** The Save button: each changed option goes through its binding, then the save function runs. */
    public void save() {
        config.categories().forEach(c -> c.groups().forEach(g -> g.options().forEach(Option::applyValue)));
        config.saveFunction().run();
    }
}
