// SKELETON
package com.hedgehog.ratingbar;

public class RatingBar {
}
