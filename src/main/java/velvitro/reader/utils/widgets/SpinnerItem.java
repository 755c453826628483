package velvitro.reader.utils.widgets;

/** An option of a spinner: the text shown and the value it stands for. */
public class SpinnerItem {

    private final String name;
    private final String value;

    public SpinnerItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // ArrayAdapter shows toString, so lists of items show their names.
        return name;
    }
}
