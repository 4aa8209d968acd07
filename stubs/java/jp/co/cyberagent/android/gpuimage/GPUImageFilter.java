// Stand-in for GPUImage, an OpenGL renderer: the base of the filters, which render nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
