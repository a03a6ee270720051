package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SavedState
        implements Parcelable, Serializable
{
  public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
    @Override
    public SavedState createFromParcel(Parcel parcel)
    {
      return new SavedState(parcel);
    }

    @Override
    public SavedState[] newArray(int size)
    {
      return new SavedState[size];
    }
  };
  public int count;
  public String date;
  public String name;
  public String note;
  public int score;

  /**
   * Reads must follow the exact order and types used in writeToParcel, or fields get swapped or
   * corrupted.
   */
  private SavedState(Parcel parcel)
  {
    score = parcel.readInt();
    name = parcel.readString();
    date = parcel.readString();
    note = parcel.readString();
    count = parcel.readInt();
  }

  /**
   * Defaults use empty strings rather than null, so callers can use the text fields directly.
   */
  public SavedState() {
    score = 0;
    name = "";
    date = "";
    note = "";
    count = 0;
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(score);
    parcel.writeString(name);
    parcel.writeString(date);
    parcel.writeString(note);
    parcel.writeInt(count);
  }
}
