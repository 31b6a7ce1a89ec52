package ca.alderex.equitracker.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.alderex.equitracker.R;
import ca.alderex.equitracker.entities.model.Horse;
import ca.alderex.equitracker.framework.ETImageHelper;

import java.util.List;

/**
 * Adapter for the horse list that keeps its own list reference, so the rows it shows follow that
 * list and not the ArrayAdapter's internal item store.
 */
public class HorseAdapter extends ArrayAdapter<Horse> {

    // Member Variables
    private List<Horse> horses;

    /**
     * Constructor for the HorseAdapter class
     * @param horses  The list of Horse objects to populate the horse list ui component
     * @param context The context for the adapter
     */
    public HorseAdapter(Context context, List<Horse> horses) {
        // No items are passed to the superclass, so its item store stays empty and getCount and
        // getView must be overridden to read from the horses list.
        super(context, R.layout.horse_view);
        this.horses = horses;
    }

    @Override
    public int getCount() {
        // Reads the shared list directly, so changes made to it by the caller show up on the next
        // notifyDataSetChanged.
        return horses.size();
    }

    /**
     * Throws IndexOutOfBoundsException when the index is outside the list.
     */
    public Horse getHorseAtIndex(int index) {
        return horses.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HorseAdapterItem viewHolder;

        // A recycled row already carries its holder in the tag, so the inflation and view lookups
        // only happen for new rows.
        if (convertView == null) {
            // inflate the layout
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.horse_view, parent, false);

            // Create view holder object, associate with horse_view layout fields and attach to the converted view.
            viewHolder = new HorseAdapter.HorseAdapterItem();
            viewHolder.horseAgeBreedGenderTextView = convertView.findViewById(R.id.horseAgeBreedGenderTextView);
            viewHolder.horseNameTextView = convertView.findViewById(R.id.horseNameTextView);
            viewHolder.horseImageView = convertView.findViewById(R.id.horseImageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HorseAdapter.HorseAdapterItem) convertView.getTag();
        }

        // Populate the data for the current horse record
        Horse horse = horses.get(position);

        viewHolder.horseNameTextView.setText(horse.getName());

        // age, breed, gender
        int age = horse.getAge();
        String breed = horse.getBreed();
        String gender = horse.getGender();

        StringBuilder sb = new StringBuilder();
        // Builds text such as "5 year old Arabian Mare"; a null breed or gender is left out, and
        // age is always shown, even when it is 0.
        sb.append(age).append(" year old");

        if (breed != null){
            sb.append(" ").append(breed);
        }

        if (gender != null){
            sb.append(" ").append(gender);
        }

        viewHolder.horseAgeBreedGenderTextView.setText(sb.toString());

        // image, if available
        String imagePath = horse.getImagePath();
        Log.d("IMG", "getView: imagePath: " + imagePath);

        ETImageHelper imageHelper = new ETImageHelper();

        // The placeholder must be set whenever there is no usable path, because a recycled row
        // would otherwise keep the previous horse's image.
        if (imageHelper.isImagePathValid(imagePath)) {
            imageHelper.loadImageFromPath(getContext(), viewHolder.horseImageView, imagePath);
        } else {
            viewHolder.horseImageView.setImageResource(R.drawable.img_placeholder);
        }

        return convertView;
    }

    // Class for defining the fields for the ListView. This keeps track of the layout fields for the ListItem
    private static class HorseAdapterItem {
        TextView horseAgeBreedGenderTextView;
        TextView horseNameTextView;
        ImageView horseImageView;
    }

}
