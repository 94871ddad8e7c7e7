#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, compiles their resources and the app's with Debian's aapt
(v1) and compiles the R classes.

usage: aapt.py <app src/main> <target>"""
import glob, os, re, shutil, subprocess, sys, zipfile

main, target = sys.argv[1], sys.argv[2]
classes = os.path.join(target, "classes")
aars = sorted(glob.glob(os.path.join(target, "aars", "*.aar")))
unpacked = os.path.join(target, "unpacked")
shutil.rmtree(unpacked, ignore_errors=True)

for aar in aars:
    out = os.path.join(unpacked, os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)

# aapt v1 lacks some of aapt2's syntax: each library's res/ is copied with those parts rewritten.
staged = os.path.join(target, "staged")
shutil.rmtree(staged, ignore_errors=True)
res_dirs = [d for d in sorted(glob.glob(os.path.join(unpacked, "*", "res"))) if os.listdir(d)]
macros = {}
for d in res_dirs:
    for f in glob.glob(os.path.join(d, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()))
for d in res_dirs:
    out = os.path.join(staged, d.split(os.sep)[-2])
    shutil.copytree(d, out)
    for f in glob.glob(os.path.join(out, "*", "*.xml")):
        text = original = open(f, encoding="utf-8").read()
        text = re.sub(r"<id( [^>]*/>)", r'<item type="id"\1', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
        text = re.sub(r'<dimen (name="[^"]+")>([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
        if "values" not in f:
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(f, "w", encoding="utf-8").write(text)

# Packages whose classes name their own R: aapt writes an R class for each of them.
packages = set()
for dirpath, _, files in os.walk(classes):
    for name in files:
        if name.endswith(".class"):
            with open(os.path.join(dirpath, name), "rb") as f:
                packages.update(re.findall(rb"((?:androidx|com/google|com/android)[\w/]*)/R\$[a-z]", f.read()))
packages = sorted(p.decode().replace("/", ".") for p in packages)

framework = "/usr/share/android-framework-res/framework-res.apk"
stub = os.path.join(target, "android-stub.apk")
here = os.path.dirname(os.path.abspath(__file__))
r_dir = os.path.join(target, "r")
shutil.rmtree(r_dir, ignore_errors=True)
os.makedirs(r_dir)
aapt = ["aapt", "package", "-f"]
subprocess.run(aapt + ["-x", "-M", os.path.join(here, "android-stub", "AndroidManifest.xml"), "-S",
                       os.path.join(here, "android-stub", "res"), "-F", stub], check=True)
manifest, assets = os.path.join(main, "AndroidManifest.xml"), os.path.join(main, "assets")
resources = [os.path.join(main, "res")] + sorted(glob.glob(os.path.join(staged, "*")))
result = subprocess.run(aapt + ["-m", "-M", manifest, "--auto-add-overlay", "-A", assets, "-I", framework,
                                "-I", stub, "--extra-packages", ":".join(packages), "-J", r_dir,
                                "-F", os.path.join(target, "res.apk")]
                        + [a for d in resources for a in ("-S", d)], capture_output=True, text=True)
if result.returncode:  # aapt's warnings on the framework's ids are left out unless it fails
    sys.exit(result.stderr)
subprocess.run(["javac", "-nowarn", "-d", classes] + glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True),
               check=True)

# Robolectric's binary resource mode reads this file from the classpath.
config = os.path.join(classes, "com", "android", "tools", "test_config.properties")
os.makedirs(os.path.dirname(config), exist_ok=True)
with open(config, "w") as f:
    f.write(f"android_resource_apk={os.path.abspath(os.path.join(target, 'res.apk'))}\n"
            f"android_merged_manifest={os.path.abspath(manifest)}\n"
            f"android_merged_assets={os.path.abspath(assets)}\n"
            "android_custom_package=com.ralvavel.citizenship.au\n")
