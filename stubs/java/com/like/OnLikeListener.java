/**
 * Stand-in for LikeButton's OnLikeListener (com.like; not served): told when a tap on a
 * LikeButton likes it (liked) or takes the like back (unLiked).
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
