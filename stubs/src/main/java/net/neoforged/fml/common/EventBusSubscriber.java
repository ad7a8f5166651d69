// Stand-in for NeoForge 21.1's EventBusSubscriber (not its code): only what the fluorine mod calls, written from those calls.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid();

    Bus bus() default Bus.GAME;

    Dist[] value() default { Dist.CLIENT };

    enum Bus {
        GAME, MOD
    }
}
