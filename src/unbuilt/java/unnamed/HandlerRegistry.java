/*
 * Holds shared static instances: one of this class and one each of three handler types, all
 * created once when the class initialises.
 */
package unnamed;

public final class HandlerRegistry {
    public static final HandlerRegistry firstInstance = new HandlerRegistry();
    public static final SecondHandler secondInstance = new SecondHandler();
    public static final ThirdHandler thirdInstance = new ThirdHandler();
    public static final FourthHandler fourthInstance = new FourthHandler();
}
