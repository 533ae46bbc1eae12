package com.bramerix.mix.ui.interest;

/**
 * One interest category in the picker: its shown name, colour, picture and whether it is chosen.
 */
public class InterestBean {

    private String name;
    private int color;
    private int image;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
