/*
 * Binds a list of WordItem rows to the listview_words layout, using a ViewHolder so recycled rows
 * skip their view lookups. Each row shows the number and both texts, with a font size chosen by
 * the length of the English text. The audio icon speaks the English word through VoiceHelper. The
 * like icon inserts the row into the favorite table through the shared DatabaseManager. The row
 * count comes from the words list, not from the ArrayAdapter's own storage.
 */
package app.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briribex.easy.english.R;
import com.speech.voice.tts.VoiceHelper;

import java.util.ArrayList;

public class WordListAdapter extends ArrayAdapter {
    /**
     * Index of the row whose category decides, for the whole list, whether the like icon is
     * hidden.
     */
    public static final int INITIAL_INDEX = 0;
    public ArrayList<WordItem> words;

    public WordListAdapter(Context context, int resource, ArrayList<WordItem> words) {
        // No objects are handed to ArrayAdapter. getCount and getView read the words field
        // directly.
        super(context, resource);
        this.words = words;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_words, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.englishView = convertView.findViewById(R.id.englishword);
            viewHolder.pashtoView = convertView.findViewById(R.id.pashtoword);
            viewHolder.numberView = convertView.findViewById(R.id.numberText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String englishWord = words.get(position).english;
        String pashtoWord = words.get(position).pashto;

        viewHolder.englishView.setText(englishWord);
        viewHolder.pashtoView.setText(pashtoWord);
        viewHolder.numberView.setText(words.get(position).number);

        // Longer English text gets a smaller font
        if (englishWord.length() < 14) {
            viewHolder.englishView.setTextSize(26);
        } else if (englishWord.length() < 20) {
            viewHolder.englishView.setTextSize(23);
        } else if (englishWord.length() < 36) {
            viewHolder.englishView.setTextSize(20);
        } else if (englishWord.length() < 42) {
            viewHolder.englishView.setTextSize(17);
        } else if (englishWord.length() < 50) {
            viewHolder.englishView.setTextSize(15);
        } else if (englishWord.length() < 60) {
            viewHolder.englishView.setTextSize(14);
        } else if (englishWord.length() < 70) {
            viewHolder.englishView.setTextSize(13);
        } else if (englishWord.length() < 80) {
            viewHolder.englishView.setTextSize(12);
        } else if (englishWord.length() < 90) {
            viewHolder.englishView.setTextSize(11);
        } else {
            viewHolder.englishView.setTextSize(10);
        }

        final ImageView audioImage = convertView.findViewById(R.id.list_view_audio);
        final ImageView likeImage = convertView.findViewById(R.id.list_view_like);

        if (words.get(INITIAL_INDEX).category.equals("Favorite") || words.get(INITIAL_INDEX).category.equals("ToDo") || words.get(INITIAL_INDEX).category.equals("Islamic") || words.get(INITIAL_INDEX).category.equals("General")) {
            likeImage.setVisibility(View.INVISIBLE);
        }

        // New listeners are set on each bind and capture this position, so a recycled row acts on
        // the word it now shows.
        audioImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VoiceHelper.speak(words.get(position).english);
            }
        });
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the singleton's database field, so openDatabase must already have run
                // on that instance.
                DatabaseManager databaseManager = DatabaseManager.getInstance(getContext());
                String english = words.get(position).english;
                String category = words.get(position).category;
                String query = "INSERT INTO favorite (English, Pashto) VALUES (?,?)";
                // The word's English text and its category are bound, in that order, to the
                // English and Pashto columns.
                databaseManager.database.execSQL(query, new Object[]{english, category});
                Toast.makeText(getContext(), "Added to Favorite list", Toast.LENGTH_SHORT).show();
            }
        });

        audioImage.setEnabled(true);
        likeImage.setEnabled(true);
        return convertView;
    }

    /**
     * Holds the three text views found once at inflation and stored as the row's tag.
     */
    public class ViewHolder {
        public TextView englishView;
        public TextView pashtoView;
        public TextView numberView;
    }
}
