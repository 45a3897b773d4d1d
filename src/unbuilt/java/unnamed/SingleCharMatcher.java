/*
 * Character matcher that accepts exactly one character by equality. negate returns a
 * NegatedCharMatcher for that same character, and toString renders the matcher as
 * CharMatcher.is('…') through showCharacter.
 */
package unnamed;

public final class SingleCharMatcher extends FastCharMatcher {

    public final char character;


    public SingleCharMatcher(char c) {
        this.character = c;
    }


    @Override
    public final boolean matches(char c) {
        return c == this.character;
    }


    @Override
    public final BaseCharMatcher negate() {
        return new NegatedCharMatcher(this.character);
    }


    @Override
    public final String toString() {
        char character = this.character;
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        sb.append(BaseCharMatcher.showCharacter(character));
        sb.append("')");
        return sb.toString();
    }
}
