/*
 * One word row with its English text, Pashto text, display number and category name, all kept as
 * strings.
 */
package app.words;

public class WordItem {

    public String english;
    public String pashto;
    public String number;
    public String category;

    public WordItem(String english, String pashto, String number, String category) {
        this.english = english;
        this.pashto = pashto;
        this.number = number;
        this.category = category;
    }
}
