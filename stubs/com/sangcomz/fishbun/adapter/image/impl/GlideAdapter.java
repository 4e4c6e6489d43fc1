// Stand-in for the album picker library's Glide image adapter: accepted and unused.
package com.sangcomz.fishbun.adapter.image.impl;

public class GlideAdapter {
}
