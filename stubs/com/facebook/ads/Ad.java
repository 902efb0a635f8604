// Stand-in for the Facebook Audience Network SDK, which can't be had here: any ad, as passed to
// the listeners.
package com.facebook.ads;

public interface Ad {
}
