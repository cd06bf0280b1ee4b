// Stand-in for the host's MutableComponent: literal text or a translation key, a style and appended siblings.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import stubs.Host;

import java.util.ArrayList;
import java.util.List;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style newStyle) {
        style = newStyle;
        return this;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        style = style.applyFormat(format);
        return this;
    }

    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    private String translate() {
        String format = Host.LANG.getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            int j = i + 1;
            while (j < format.length() && Character.isDigit(format.charAt(j))) j++;
            if (format.charAt(i) != '%' || j >= format.length()) {
                out.append(format.charAt(i));
            } else if (format.charAt(j) == '%' && j == i + 1) {
                out.append('%');
                i = j;
            } else if (format.charAt(j) == 's' && j == i + 1) {
                out.append(arg(next++));
                i = j;
            } else if (format.charAt(j) == '$' && j > i + 1 && j + 1 < format.length() && format.charAt(j + 1) == 's') {
                out.append(arg(Integer.parseInt(format.substring(i + 1, j)) - 1));
                i = j + 1;
            } else {
                out.append('%');
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        // An index outside the arguments gives an empty string in this stub; the host treats it as
        // a format error.
        if (index < 0 || index >= args.length) return "";
        return args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]);
    }

}
