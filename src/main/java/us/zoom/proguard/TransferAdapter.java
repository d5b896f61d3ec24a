/*
 * Lists the meetings from an arrTransferMeeting as plain text rows in a RecyclerView and passes a
 * tap to the OnTransferListener as a title and message for a dialog. setTransferMeeting copies the
 * list and asks for a redraw, and the RecyclerView then binds each row from that copy. In large
 * mode a row reads the topic, a middle dot, then the device name.
 */
package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The toolbar's row of the meetings the user is in on other devices, each by its topic; tapping one
 * tells about moving it here. In large mode the rows show the device too.
 */
public class TransferAdapter extends RecyclerView.Adapter<TransferAdapter.Holder> {

    public interface OnTransferListener {
        void onShowDialog(String title, String content);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final boolean largeMode;
    private final OnTransferListener listener;
    private final List<MeetingInfoProtos.transferMeetingInfo> meetings = new ArrayList<>();

    public TransferAdapter(boolean largeMode, OnTransferListener listener) {
        this.largeMode = largeMode;
        this.listener = listener;
    }

    /**
     * Null clears every row; the list is replaced, not merged, and every row is redrawn because
     * notifyDataSetChanged reports no finer change.
     */
    public void setTransferMeeting(MeetingInfoProtos.arrTransferMeeting transferMeeting) {
        meetings.clear();
        if (transferMeeting != null) {
            meetings.addAll(transferMeeting.getTransferMeetingInfoList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }

    @Override
    public long getItemId(int position) {
        // The meeting number serves as the row's id.
        return meetings.get(position).getMeetingNumber();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a bare TextView made in code, with no layout file.
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MeetingInfoProtos.transferMeetingInfo info = meetings.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(largeMode ? info.getTopic() + " \u00b7 " + info.getDeviceName() : info.getTopic());
        // The lambda keeps the info bound here, so a tap reports this row's topic as the title and
        // its device name formatted into zm_toolbar_transfer_meeting_p6 as the message.
        view.setOnClickListener(v -> listener.onShowDialog(info.getTopic(),
                v.getResources().getString(R.string.zm_toolbar_transfer_meeting_p6, info.getDeviceName())));
    }
}
