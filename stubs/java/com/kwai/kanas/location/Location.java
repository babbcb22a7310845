// Stand-in for the Kanas analytics SDK's Location, which the app's agent hands to Kanas (the app
// reports none).
package com.kwai.kanas.location;

public class Location {
}
