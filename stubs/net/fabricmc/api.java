// Stand-in for Fabric Loader's entrypoints: the types it creates and calls, under their package's name.
package net.fabricmc;

public interface api {
	interface ModInitializer { void onInitialize(); }

	interface ClientModInitializer { void onInitializeClient(); }
}
