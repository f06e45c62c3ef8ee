// Stand-in for a shrunk library mode source (app.click.ConfigurableLambda default kind): its mode enum.
package app.mode;

public interface ModeProvider {
    Enum<?> getMode();
}
