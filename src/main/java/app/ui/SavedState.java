/*
 * Holds one saved question (id, text, options, answer and a count) that can be passed through a
 * Parcel or Java serialization. CREATOR rebuilds instances from a Parcel using the private
 * constructor.
 */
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
  public String options;
  public String question;
  public String answer;
  public int id;

  /**
   * Reads the fields in exactly the order writeToParcel writes them; changing one side without the
   * other scrambles the values.
   */
  private SavedState(Parcel parcel)
  {
    id = parcel.readInt();
    question = parcel.readString();
    options = parcel.readString();
    answer = parcel.readString();
    count = parcel.readInt();
  }

  public SavedState() {
    id = 0;
    question = "";
    options = "";
    answer = "";
    count = 0;
  }

  public int describeContents()
  {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeInt(id);
    parcel.writeString(question);
    parcel.writeString(options);
    parcel.writeString(answer);
    parcel.writeInt(count);
  }
}
