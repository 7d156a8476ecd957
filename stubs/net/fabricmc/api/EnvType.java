// Stand-in for the Fabric loader's sides, not the loader.
package net.fabricmc.api;

public enum EnvType { CLIENT }
