/*
 * Shows a list of Verse rows in a RecyclerView, each with a number, Arabic text and Farsi text,
 * and highlights one selected row. The closing row is the last row, or the one before it for the
 * tavassol and joshankabir tables; it hides its number and translation and gets an extra bottom
 * margin. Each bound holder is stored in mMap under its position, so setSelectedItem and
 * deSelectedItem can recolor rows on screen directly without rebinding. selectedPos is also read
 * during binding, so a rebound row keeps its highlight. Taps on any row except the closing row go
 * to the listener with the adapter position.
 */
package com.cynefen.ziaratashura.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cynefen.ziaratashura.Entities.Verse;
import com.cynefen.ziaratashura.Others.AppConfig;
import com.cynefen.ziaratashura.Others.SharedManager;
import com.cynefen.ziaratashura.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.ItemRow> {
    private static String TAG= VersesAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * The constructor replaces this list with the caller's list by reference, so getItemCount
     * follows later changes the caller makes to that list.
     */
    private ArrayList<Verse> mVerses=new ArrayList<>();
    /**
     * Used only to find the closing row; it is separate from mVerses.size(), which drives
     * getItemCount.
     */
    private int mCountVerses=0;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem runs.
     */
    public int selectedPos =-1;
    private OnClickVerses mListener;
    /**
     * Entries are overwritten, never removed, so after recycling one holder can sit under several
     * keys and be showing a different position.
     */
    public HashMap<Integer, ItemRow> mMap;
    /**
     * Chooses which closing-row rule applies, compared without regard to case.
     */
    private String mTblname="";
    private SharedManager sharedManager;
    /**
     * Pixel size of the closing row's bottom margin, read once in the constructor.
     */
    private int margin=0;

    /**
     * mListener may be null; taps are then ignored.
     */
    public VersesAdapter(ArrayList<Verse> Verses, Context Context, int Count_Verses,String iTblname,OnClickVerses iListener) {
        this.mVerses=Verses;
        this.mContext = Context;
        this.mCountVerses=Count_Verses;
        this.mTblname=iTblname;
        this.mListener=iListener;

        mMap=new HashMap<Integer, ItemRow>();
        sharedManager=new SharedManager(mContext);
        // getDimension returns a float in pixels and the cast truncates it, e.g. 24.6 becomes 24.
        margin=(int) mContext.getResources().getDimension(R.dimen.margin_bottom_last_verse);
    }


    @Override
    public ItemRow onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's own layout_ attributes from XML are not
        // applied.
        return new ItemRow(LayoutInflater.from(mContext).inflate(R.layout.verse_row_layout,null ,false));
    }

    @Override
    public void onBindViewHolder(final ItemRow holder, final int position) {
        // Keeps the holder reachable by position for setSelectedItem and deSelectedItem.
        mMap.put(position,holder);

        //----------------------------------------------------
        if (position==selectedPos){
            holder.lSelectedVerse.setVisibility(View.VISIBLE);
            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));

        }
        else {
            holder.lSelectedVerse.setVisibility(View.GONE);
            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));
        }
        //----------------------------------------------------
        // A holder recycled from the closing row drops its bottom margin; setMarginBottom sets it
        // again for the closing row.
        ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) holder.card_verse.getLayoutParams();
        cardParams.bottomMargin = 0;
        holder.card_verse.setLayoutParams(cardParams);
        // These tables have an extra trailing row, so the closing row sits one position earlier
        if (mTblname.equalsIgnoreCase(AppConfig.tbl_tavassol) ||
                mTblname.equalsIgnoreCase(AppConfig.tbl_joshankabir)){
            // With mCountVerses 10, position 8 is the closing row here. Every other row shows its
            // id minus one, e.g. id 5 shows 4, and both texts get the separator character plus the
            // repeated text stored in SharedManager.
            if (position!=mCountVerses-2){
                holder.lNumber.setVisibility(View.VISIBLE);
                holder.txtFa.setVisibility(View.VISIBLE);
                holder.imgDivider.setVisibility(View.VISIBLE);
                String newNum=String.valueOf(mVerses.get(position).getId()-1);
                holder.txtNumber.setText(newNum);
                holder.txtAr.setText(mVerses.get(position).getAr() + "\u060c" + sharedManager.getRepeatedArText());
                holder.txtFa.setText(mVerses.get(position).getFa() + "\u060c" + sharedManager.getRepeatedFaText());
            }
            else {
                // INVISIBLE keeps the space of the number and the translation, while the divider
                // is removed from the layout.
                holder.lNumber.setVisibility(View.INVISIBLE);
                holder.txtFa.setVisibility(View.INVISIBLE);
                holder.imgDivider.setVisibility(View.GONE);

                // The closing row shows its Arabic text alone, without the repeated text.
                holder.txtAr.setText(mVerses.get(position).getAr());
                // This sets fresh layout params on the card with the extra bottom margin.
                setMarginBottom(holder);
            }
        }
        else{
            // With mCountVerses 10, position 9 is the closing row, and other rows show their id
            // unchanged.
            if (position!=mCountVerses-1){
                holder.lNumber.setVisibility(View.VISIBLE);
                holder.txtFa.setVisibility(View.VISIBLE);
                holder.imgDivider.setVisibility(View.VISIBLE);
                String newNum=String.valueOf(mVerses.get(position).getId());
                holder.txtNumber.setText(newNum);
                holder.txtAr.setText(mVerses.get(position).getAr());
                holder.txtFa.setText(mVerses.get(position).getFa());
            }
            else {
                holder.lNumber.setVisibility(View.INVISIBLE);
                holder.txtFa.setVisibility(View.INVISIBLE);
                holder.imgDivider.setVisibility(View.GONE);

                holder.txtAr.setText(mVerses.get(position).getAr());
                setMarginBottom(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the list, not from mCountVerses.
        return mVerses.size();
    }

    /**
     * Looks up the row's views once and listens for taps on the card.
     */
    public class ItemRow extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout lSelectedVerse;
        private LinearLayout lNumber;
        private TextView txtLeft_parantez,txtRight_parantez,txtNumber,txtAr,txtFa;
        private ImageView imgDivider;
        private CardView card_verse;
        public ItemRow(View itemView) {
            super(itemView);
            card_verse=itemView.findViewById(R.id.card_verse_row);
            lSelectedVerse=itemView.findViewById(R.id.lSelectedVerse);
            lNumber=itemView.findViewById(R.id.lNumber_verses_row);
            txtLeft_parantez=itemView.findViewById(R.id.txtLeft_parantez_verses_row);
            txtRight_parantez=itemView.findViewById(R.id.txtRight_parantez_verses_row);
            txtNumber=itemView.findViewById(R.id.txtNumber_verses_row);
            txtAr=itemView.findViewById(R.id.txtAr_verse_row);
            txtFa=itemView.findViewById(R.id.txtFa_verse_row);
            imgDivider=itemView.findViewById(R.id.imgDivider_verses_row);
            card_verse.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            if (view.getId()==R.id.card_verse_row) {
                // A tap on the closing row is ignored: mCountVerses-1, or mCountVerses-2 for
                // tavassol and joshankabir. getAdapterPosition() is NO_POSITION (-1) while the
                // row is not bound.
                int closingRow = mTblname.equalsIgnoreCase(AppConfig.tbl_tavassol) ||
                        mTblname.equalsIgnoreCase(AppConfig.tbl_joshankabir) ? mCountVerses-2 : mCountVerses-1;
                // Both conditions must hold: a tap on the closing row, or with no listener, does
                // nothing.
                if (getAdapterPosition()!=closingRow)
                if (mListener!=null)
                    mListener.OnClickVerse(getAdapterPosition());
            }
        }
    }


    /**
     * Sets selectedPos first, then resets keys 0 to mMap.size()-1 to the plain colors and colors
     * the selected holder. Any exception, such as a null entry for a missing key, silently ends
     * the restyling. selectedPos is already stored by then, so the next bind still applies it.
     */
    public void setSelectedItem(int item){
        selectedPos =item;
        try {
            for (int i = 0; i < mMap.size(); i++) {
                mMap.get(i).lSelectedVerse.setVisibility(View.GONE);
                mMap.get(i).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));
            }
            mMap.get(selectedPos).lSelectedVerse.setVisibility(View.VISIBLE);
            mMap.get(selectedPos).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(selectedPos).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(selectedPos).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(selectedPos).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(selectedPos).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_dark_font));
            mMap.get(selectedPos).imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));
        }
        catch (Exception e){

        }
    }

    /**
     * Restores the plain text colors and hides the highlight on keys 0 to mMap.size()-1. It
     * changes neither selectedPos nor the divider color, so a later bind of selectedPos highlights
     * that row again. It has no try block, so a missing key throws to the caller.
     */
    public void deSelectedItem(){
            for (int i = 0; i < mMap.size(); i++) {
                mMap.get(i).lSelectedVerse.setVisibility(View.GONE);
                mMap.get(i).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtNumber.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtAr.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
                mMap.get(i).txtFa.setTextColor(mContext.getResources().getColor(R.color.medium_white_font));
            }
    }


    /**
     * Replaces the card's layout params with new full-width, wrap-height LinearLayout params, so
     * every margin except the bottom one becomes 0.
     */
    public void setMarginBottom(ItemRow holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,margin);
        holder.card_verse.setLayoutParams(params);
    }

    public interface OnClickVerses {
        /**
         * pos is the adapter position of the tapped row.
         */
        void OnClickVerse(int pos);
    }
}
