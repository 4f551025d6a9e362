/*
 * Holds one T_Note row as four string values and a numeric id. NoteReader fills the strings column
 * by column, and NoteWriter copies them into the four T_Note columns.
 */
package com.c.a.a.note;

public class Note {
    private String first;
    private String second;
    private String third;
    private String fourth;

    public Note() {
    }

    public Note(Long id, String first, String second, String third, String fourth) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Only the five-argument constructor sets this; notes built with the empty constructor and
     * setters, as NoteReader builds them, keep it null.
     */
    private Long id;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
