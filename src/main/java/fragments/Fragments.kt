/*
 * Declares empty Fragment subclasses with no views or behaviour of their own, so each one is only
 * a distinct type that can be created and shown as a blank fragment.
 */
package fragments

import androidx.fragment.app.Fragment

class DGServiceFragment : Fragment()
class GovernmentServiceFragment : Fragment()
class HJServiceListFragment : Fragment()
class LeaderHomeNthhFragment : Fragment()
class LeaderNewsContentFragment : Fragment()
class LeaderParentRouteFragment : Fragment()
class LiveExplorationShopFragment : Fragment()
class ServiceOtherLinkFragment : Fragment()
class ServiceRecommendFragment : Fragment()
class SixShuangFragment : Fragment()
class SjServiceFragment : Fragment()
class SubstationDetailFragment : Fragment()
class SubstationFragment : Fragment()
class VideoLiveListFragment : Fragment()
