/* Stand-in for the engine's native libraries (wiengine, wiengine_binding, wisound): empty. */
