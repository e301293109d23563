/*
 * Declares an empty package-private class that has no members.
 */
package com.draveto.xinalive.Retro;

class EndPoints {
}
