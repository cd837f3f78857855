/*
 * Holds one note as an integer id and its text, plus a separate int selected value that the
 * constructor leaves at 0 until setSelected is called.
 */
package com.pribelor.geotagphotolocation.Model;

public class NoteModel {
    private int N_id;
    private String Note;

    public NoteModel(int n_id, String note) {
        N_id = n_id;
        Note = note;
    }

    public int getN_id() {
        return N_id;
    }

    public void setN_id(int n_id) {
        N_id = n_id;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    private int selected;
}
