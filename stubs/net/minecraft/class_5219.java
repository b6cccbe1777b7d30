// Stand-in for the game's SaveProperties.
package net.minecraft;

public interface class_5219 {
    class_1934 method_210();
    class_1267 method_207();
    void method_208(class_1267 difficulty);
}
