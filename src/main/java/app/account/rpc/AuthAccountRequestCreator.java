/*
 * Rebuilds an AuthAccountRequest from a Parcel written in the safe-parcel field-header layout, and
 * builds typed arrays of the requested size for the Parcelable framework.
 */
package app.account.rpc;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import obdeno.SafeParcelReader;

public final class AuthAccountRequestCreator implements Parcelable.Creator<AuthAccountRequest> {
	 @Override
	  public final AuthAccountRequest createFromParcel(Parcel in) {
	    try {
	      // Any field missing from the parcel keeps its default here: zero for the ints and null
	      // for both accounts.
	      int versionCode = 0;
	      Account account = null;
	      int idx = 0;
	      GoogleSignInAccount secondPass = null;
	      int end = SafeParcelReader.readObjectEnd(in);
	      while (in.dataPosition() < end) {
	        int pos = SafeParcelReader.readHeader(in);
	        switch (SafeParcelReader.getFieldId(pos)) {
	          case 1:
	            versionCode = SafeParcelReader.readInt(in, pos);
	            break;
	          case 2:
	            account = SafeParcelReader.readParcelable(in, pos, Account.CREATOR);
	            break;
	          case 3:
	            idx = SafeParcelReader.readInt(in, pos);
	            break;
	          case 4:
	            secondPass = SafeParcelReader.readParcelable(in, pos, GoogleSignInAccount.CREATOR);
	            break;
	          // Unknown field ids are skipped, so a parcel that carries extra fields still
	          // decodes.
	          default:
	            SafeParcelReader.skipField(in, pos);
	        }
	      }
	      // Checks that the loop stopped exactly at the recorded object end.
	      SafeParcelReader.validateDataPosition(in, end);
	      return new AuthAccountRequest(versionCode, account, idx, secondPass);
	    } catch (ParcelReadException2 e) {
	      // A ParcelReadException2 from any read or check makes the creator return null instead of
	      // a partly built request.
	      return null;
	    }
	  }

	  @Override
	  public final AuthAccountRequest[] newArray(int size) {
	    return new AuthAccountRequest[size];
	  }
}
