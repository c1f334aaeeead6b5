// Stand-in for Fabric Loader's entrypoint types, nested under their package's name.
package net.fabricmc;

public interface api {
	interface ModInitializer { void onInitialize(); }

	interface ClientModInitializer { void onInitializeClient(); }
}
