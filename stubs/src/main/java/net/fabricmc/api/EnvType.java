// Stand-in of Fabric (see README): only what the mod and its example call; not the real class.
package net.fabricmc.api;

/** Client or server. */
public enum EnvType {
    CLIENT, SERVER
}
