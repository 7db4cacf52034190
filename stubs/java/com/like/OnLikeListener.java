/**
 * Stand-in for LikeButton's OnLikeListener (com.like; not served): told when a tap on a
 * LikeButton likes it (a) or takes the like back (b).
 */
package com.like;

public interface OnLikeListener {
    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
