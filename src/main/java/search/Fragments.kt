/*
 * Declares SearchProgramFragment, a Fragment that adds no behavior of its own.
 */
package search

import androidx.fragment.app.Fragment

class SearchProgramFragment : Fragment()
