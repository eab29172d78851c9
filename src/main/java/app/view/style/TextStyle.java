/*
 * Holds the styling for one slice of styled text, as a value assembled through TextStyleBuilder.
 * The builder starts from defaults, including a shared default size and the class-wide default
 * scale read when the builder is created. Its setters change single fields and return the builder
 * for chaining, and build copies its state into a new TextStyle through the builder's static
 * accessors. Most fields are final once built, but label, textColor and gravity stay writable
 * public fields.
 */
package app.view.style;

import app.view.style.extra.StyleExtra;

import com.mpt.android.stv.Slice;

public class TextStyle implements Slice {
    public static int defaultSize;
    /**
     * Read when each builder is constructed, so changing it affects only builders made afterwards.
     */
    public static float defaultScale = 1.0f;
    public String label;
    public final int size;
    public int textColor;
    public final int backgroundColor;
    public final float scale;
    public final int maxLines;
    public final boolean bold;
    public final boolean italic;
    public final boolean underline;
    public final boolean shadow;
    public final StyleExtra extraPadding;
    public final int font;
    public int gravity;
    /**
     * Distinguishes an explicitly set gravity from the default 0, since setGravity is the only
     * place that sets it.
     */
    public final boolean hasGravity;

    /**
     * Copies builder state at build time, so later setter calls on the builder do not change this
     * instance.
     */
    public TextStyle(TextStyleBuilder builder) {
        this.label = TextStyleBuilder.getLabel(builder);
        this.size = TextStyleBuilder.getSize(builder);
        this.textColor = TextStyleBuilder.getTextColor(builder);
        this.backgroundColor = TextStyleBuilder.getBackgroundColor(builder);
        this.scale = TextStyleBuilder.getScale(builder);
        this.maxLines = TextStyleBuilder.getMaxLines(builder);
        this.bold = TextStyleBuilder.isBold(builder);
        this.italic = TextStyleBuilder.isItalic(builder);
        this.underline = TextStyleBuilder.isUnderline(builder);
        this.shadow = TextStyleBuilder.isShadow(builder);
        this.extraPadding = TextStyleBuilder.getFont(builder);
        TextStyleBuilder.getExtraPadding(builder);
        this.font = TextStyleBuilder.getDefaultSize();
        this.hasGravity = TextStyleBuilder.hasGravity(builder);
        this.gravity = TextStyleBuilder.getGravity(builder);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getGravity() {
        return gravity;
    }

    public int getFont() {
        return font;
    }

    public StyleExtra getExtraPadding() {
        return extraPadding;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String getLabel() {
        return label;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSize() {
        return size;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Check this before getGravity, because an unset gravity also reads as 0.
     */
    public boolean hasGravity() {
        return hasGravity;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isBold() {
        return bold;
    }

    /**
     * Its field initializers supply the defaults. A builder given only a label builds a style with
     * the default size and scale, opaque black text on an opaque white background, and maxLines 0.
     */
    public static class TextStyleBuilder {
        /**
         * Reads the builder's own static defaultSize, which hides the outer class's field of the
         * same name.
         */
        public int size = defaultSize;
        public int textColor = 0xff000000;
        public int backgroundColor = 0xffffffff;
        public float scale = defaultScale;
        public int maxLines = 0;
        public boolean bold = false;
        public boolean shadow = false;
        public boolean italic = false;
        public boolean underline = false;
        public int extraPadding;
        public StyleExtra font;
        public boolean hasGravity;
        public int gravity;
        /**
         * Shared by all builders; setDefaultSize writes it, and it is read only when a builder is
         * constructed.
         */
        public static int defaultSize;
        public final String label;

        public TextStyleBuilder(String label) {
            this.label = label;
        }

        /**
         * These static accessors are how the TextStyle constructor reads builder state.
         */
        public static String getLabel(TextStyleBuilder builder) {
            return builder.label;
        }

        public static int getSize(TextStyleBuilder builder) {
            return builder.size;
        }

        public static StyleExtra getFont(TextStyleBuilder builder) {
            return builder.font;
        }

        public static int getExtraPadding(TextStyleBuilder builder) {
            return builder.extraPadding;
        }

        public static int getDefaultSize() {
            return defaultSize;
        }

        public static boolean hasGravity(TextStyleBuilder builder) {
            return builder.hasGravity;
        }

        public static int getGravity(TextStyleBuilder builder) {
            return builder.gravity;
        }

        public static int getTextColor(TextStyleBuilder builder) {
            return builder.textColor;
        }

        public static int getBackgroundColor(TextStyleBuilder builder) {
            return builder.backgroundColor;
        }

        public static float getScale(TextStyleBuilder builder) {
            return builder.scale;
        }

        public static int getMaxLines(TextStyleBuilder builder) {
            return builder.maxLines;
        }

        public static boolean isBold(TextStyleBuilder builder) {
            return builder.bold;
        }

        public static boolean isItalic(TextStyleBuilder builder) {
            return builder.italic;
        }

        public static boolean isShadow(TextStyleBuilder builder) {
            return builder.shadow;
        }

        public static boolean isUnderline(TextStyleBuilder builder) {
            return builder.underline;
        }

        public TextStyleBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        public TextStyleBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TextStyleBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public TextStyle build() {
            return new TextStyle(this);
        }

        /**
         * Also marks gravity as set, so setGravity(0) still counts as explicit.
         */
        public TextStyleBuilder setGravity(int gravity) {
            this.hasGravity = true;
            this.gravity = gravity;
            return this;
        }

        /**
         * Changes the shared static, not this builder. The current builder keeps its size, and
         * only builders created later, for example after setDefaultSize(14), start at 14.
         */
        public TextStyleBuilder setDefaultSize(int defaultSize) {
            TextStyle.TextStyleBuilder.defaultSize = defaultSize;
            return this;
        }
    }
}
