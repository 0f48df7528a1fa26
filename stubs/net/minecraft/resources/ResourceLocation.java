package net.minecraft.resources;

/** Stand-in for Minecraft 1.20.1, written for this project: a registry id, namespace and path. */
public record ResourceLocation(String namespace, String path) {
    /** Parses "namespace:path", "minecraft" when there is no colon; null when either part is invalid. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        String namespace = colon < 1 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]*") && path.matches("[a-z0-9_./-]*") ? new ResourceLocation(namespace, path) : null;
    }

    public String m_135827_() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
