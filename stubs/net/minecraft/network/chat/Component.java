package net.minecraft.network.chat;

/** Stand-in for Minecraft 1.20.1, written for this project: a text component, here only literal ones. */
public record Component(String text) {
    public static Component m_237113_(String text) {
        return new Component(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
