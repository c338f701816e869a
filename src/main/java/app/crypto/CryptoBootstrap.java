package app.crypto;

/**
 * Runs once, when {@link Settings} is first used: loads the table of result codes.
 */
final class CryptoBootstrap {

    /**
     * Result codes by name.
     */
    static CodeMap codes;

    CryptoBootstrap() {
        if (codes == null) {
            codes = new CodeMap();
        }
    }
}
