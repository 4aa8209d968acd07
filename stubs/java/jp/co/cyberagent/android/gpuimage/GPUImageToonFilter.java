// Stand-in for GPUImage, an OpenGL renderer: this filter has no settings and renders nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToonFilter extends GPUImageFilter {
}
