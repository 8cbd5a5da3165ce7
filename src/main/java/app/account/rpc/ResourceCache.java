/*
 * Caches one integer result per requested version in a SparseIntArray, so ErrorChecker is asked
 * once per version until clear empties the cache. resolveCachedValue first looks for an exact
 * entry, then reuses a 0 stored for any higher version, and only after that calls the checker. The
 * value it ends with is stored under the requested version.
 */
package app.account.rpc;

import android.content.Context;
import android.util.SparseIntArray;

import api.client.Api;
import app.availability.ErrorChecker;

public class ResourceCache {
    private final SparseIntArray entries;
    private ErrorChecker checker;

    public ResourceCache(ErrorChecker checker) {
        this.entries = new SparseIntArray();
        Preconditions.checkNotNull(checker);
        this.checker = checker;
    }
    
    public void clear() {
        try{
            entries.clear();    
        }catch(BindingException e){
        
        }
        
    }
    
    public int resolveCachedValue(final Context context, final Api.Client client) {
        Preconditions.checkNotNull(context);
        
        if(Integer.parseInt("0") == 0){
            Preconditions.checkNotNull(client);
        }
        
        // A client that needs no availability check gets 0 at once, and the cache is left
        // untouched.
        if (!client.needsAvailabilityCheck()) {
            return 0;
        }
        int requestedVersion = client.getMinApkVersion();
        
        int errorCode = 1;
        int step;
        SparseIntArray cache;
        // parseInt("0") is 0, so cache is entries, step is 7 and the exact lookup below always
        // runs. A result of -1 means there is no entry.
        if (Integer.parseInt("0") != 0) {
            step = 6;
            cache = null;
            requestedVersion = 1;
        } else {
            cache = entries;
            step = 7;
        }
        if (step != 0) {
            errorCode = cache.get(requestedVersion, -1);
        }
        if (errorCode != -1) {
            return errorCode;
        }
        
        // A newer cached version that resolved to 0 also covers the requested one
        for (int versionIndex = 0; versionIndex < entries.size(); versionIndex++) {
            final int cachedVersionCode = entries.keyAt(versionIndex);
            if (cachedVersionCode > requestedVersion && entries.get(cachedVersionCode) == 0) {
                errorCode = 0;
                break;
            }
        }
        
        // Example: with {20: 0} cached and version 15 requested, the loop finds 20 > 15 holding 0
        // and stores 15 -> 0 without calling the checker. With {10: 0} cached instead, the checker
        // is called for 15.
        if (errorCode == -1){
            errorCode = checker.resolveErrorCode(context, requestedVersion);
        }

        entries.put(requestedVersion, errorCode);
        return errorCode;
    }
}
