// Stand-in for Compose animation-core's Animatable of an offset under a second short name: the same
// class as OffsetAnimation (SwitchingCollector's kind 18 takes the runner FlowCollectionJob hands it
// as an OffsetAnimation).
package animation

typealias AnimationRunner = OffsetAnimation
