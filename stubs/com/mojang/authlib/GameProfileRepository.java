// Stand-in for authlib's GameProfileRepository.
package com.mojang.authlib;

public interface GameProfileRepository {
}
