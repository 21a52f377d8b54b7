package common;

/**
 * A picked file's name and content, sent to the game as JSON.
 */
public class SendToJSDataByString {
    private final String name;
    private final String content;

    public SendToJSDataByString(String name, String content) {
        this.name = name;
        this.content = content;
    }
}
