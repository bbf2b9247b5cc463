/*
 * Stand-in for the game's native engine library, libcocos2dcpp.so, which is not rebuilt here.
 * Main loads it in its static initialiser; no Java code declares a native method, so it holds
 * no functions. The build compiles it with gcc -shared -fPIC.
 */
