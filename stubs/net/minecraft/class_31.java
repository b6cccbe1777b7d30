// Stand-in for the game's LevelProperties; level.dat is not read.
package net.minecraft;

public class class_31 implements class_5219 {
    private class_1267 difficulty = class_1267.field_5802;

    public class_1934 method_210() {
        return class_1934.field_9215;
    }

    public class_1267 method_207() {
        return this.difficulty;
    }

    public void method_208(class_1267 difficulty) {
        this.difficulty = difficulty;
    }
}
